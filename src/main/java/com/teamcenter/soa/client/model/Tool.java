package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * A tool used for accessing file based data sets.
 *
 */
public interface Tool
{
    /**
     * Returns the name of the tool.
     * 
     * @return The name of the tool.
     */    
    public String getName();

    /**
     * Returns the actions supported by the tool.
     * 
     * @return An array of actions supported by the tool.
     */    
    public List<ToolAction> getActions();

    /**
     * Return the action with the given name.
     * 
     * @param name Name of the action;
     * @return The matching ToolAction object
     */
    public ToolAction getAction(String name);

    /**
     * Returns a description of the tool.
     * 
     * @return A description of the tool.
     */    
    public String getDescription();
    
    /**
     * Returns the array of supported input formats.
     * 
     * @return An array of supported input formats.
     */    
    public List<String> getInputFormats();

    /**
     * Returns a boolean value indicating whether Embedded application is
     * supported or not.
     * 
     * @return A boolean value indicating whether Embedded application is
     * supported or not.
     */    
    public boolean isEmbedApplication();

    /**
     * Returns the array of supported output formats.
     * 
     * @return An array of supported output formats.
     */    
    public List<String> getOutputFormats();

    /**
     * Returns a boolean value indicating whether digital signature capability
     * is supported or not.
     * 
     * @return A boolean vvalue indicating whether digital signature capability
     * is supported or not.
     */    
    public boolean isDigitalSignatureCapable();

    /**
     * Returns a boolean value indicating whether download is required or not.
     * 
     * @return A boolean value indicating whether download is required or not.
     */    
    public boolean isDownloadRequired();

    /**
     * Returns a boolean value indicating whether call back is enabled or not.
     * 
     * @return A boolean value indicating whether call back is enabled or not.
     */    
    public boolean isCallbackEnabled();

    /**
     * Returns the launch command on macintosh.
     * 
     * @return The launch command on macintosh.
     */    
    public String getLaunchCommandMac();

    /**
     * Returns the mime type supported by the tool.
     * 
     * @return The mime type supported by the tool.
     */    
    public String getMimeType();

    /**
     * Returns the package name of the tool.
     * 
     * @return The package name of the tool.
     */    
    public String getPackageName();

    /**
     * Returns the release date of the tool.
     * 
     * @return The release date of the tool.
     */    
    public String getReleaseDate();

    /**
     * Returns the symbol of the tool.
     * 
     * @return The symbol of the tool.
     */    
    public String getSymbol();

    /**
     * Returns the name of the vendor.
     * 
     * @return The name of the vendor.
     */    
    public String getVendorName();

    /**
     * Returns the version of the tool.
     * 
     * @return The version of the tool.
     */    
    public String getVersion();

    /**
     * Returns a boolean value indicating whether VVI (Viewer Visualization
     * Interface) is required or not.
     * 
     * @return A boolean value indicating whether VVI (Viewer Visualization
     * Interface) is required or not.
     */    
    public boolean isVviRequired();

    /**
     * Returns a boolean value indicating whether view capability is supported
     * or not.
     * 
     * @return A boolean value indicating whether view capability is supported
     * or not.
     */    
    public boolean isViewCapable();

    /**
     * Returns a boolean value indicating whether mark-up capability is 
     * supported or not.
     * 
     * @return A boolean value indicating whether mark-up capability is 
     * supported or not.
     */    
    public boolean isMarkupCapable();
}
