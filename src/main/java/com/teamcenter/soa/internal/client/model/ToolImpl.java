package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.Tool;
import com.teamcenter.soa.client.model.ToolAction;

import java.util.List;

/**
 * This class implements <code>Tool</code>.  
 *
 * @see com.teamcenter.soa.client.model.Tool
 *
 */
public class ToolImpl implements Tool
{
    private final String mName;
    private final String mDescription;
    private final List<String> mInputFormats;
    private final List<String> mOutputFormats;
    private final String mLaunchCommandMac;
    private final String mMimeType;
    private final String mPackageName;
    private final String mReleaseDate;
    private final String mSymbol;
    private final String mVendorName;
    private final String mVersion;
    private final boolean mCallbackEnabled;
    private final boolean mDigitalSignatureCapable;
    private final boolean mDownloadRequired;
    private final boolean mEmbedApplication;
    private final boolean mMarkupCapable;
    private final boolean mViewCapable;
    private final boolean mVviRequired;

    /**
     * Every field is fixed at construction, and no value is checked or defaulted.
     */
    private final List<ToolAction> mActions;
    
    /**
     * Constructs a <code>Tool</code> object.
     * 
     * @param name ID name.
     * @param description Description.
     * @param inputFormats Input formats.
     * @param outputFormats Output formats.
     * @param launchCommandMac Mac launch command.
     * @param mimeType Mime type.
     * @param packageName Package name.
     * @param releaseDate Tool release date.
     * @param symbol Symbol.
     * @param vendorName Vendor name.
     * @param version Software version.
     * @param callbackEnabled Tool is callback enabled.
     * @param digitalSignatureCapable Tool is digital signature capable.
     * @param downloadRequired Tool requires a download.
     * @param embedApplication Tool embeds the application.
     * @param markupCapable Tool is markup capable.
     * @param viewCapable Tool is view capable.
     * @param vviRequired Tool requires VVI.
     * @param actions List of <code>ToolAction</code> objects.
     */
    public ToolImpl(String name,
            String description,
            List<String> inputFormats,
            List<String> outputFormats,
            String launchCommandMac,
            String mimeType,
            String packageName,
            String releaseDate,
            String symbol,
            String vendorName,
            String version,
            boolean callbackEnabled,
            boolean digitalSignatureCapable,
            boolean downloadRequired,
            boolean embedApplication,
            boolean markupCapable,
            boolean viewCapable,
            boolean vviRequired,
            List<ToolAction> actions)
    {
        // Values are stored as passed. The lists are kept by reference, so the getters hand out
        // the caller's lists and not copies.
        mName = name;
        mDescription = description;
        mInputFormats = inputFormats;
        mOutputFormats = outputFormats;
        mLaunchCommandMac = launchCommandMac;
        mMimeType = mimeType;
        mPackageName = packageName;
        mReleaseDate = releaseDate;
        mSymbol = symbol;
        mVendorName = vendorName;
        mVersion = version;
        mCallbackEnabled = callbackEnabled;
        mDigitalSignatureCapable = digitalSignatureCapable;
        mDownloadRequired = downloadRequired;
        mEmbedApplication = embedApplication;
        mMarkupCapable = markupCapable;
        mViewCapable = viewCapable;
        mVviRequired = vviRequired;
        mActions = actions;
    }
   
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return mName;
    }

    /** {@inheritDoc} */
    @Override
    public List<ToolAction> getActions()
    {
        // This is the stored list itself, so changes made through it alter this tool and
        // getAction.
        return mActions;
    }

    /** {@inheritDoc} */
    @Override
    public ToolAction getAction(String toolActionName)
    {
        // This is a linear search by exact, case-sensitive name, and the first match wins if names
        // repeat. A null name finds nothing, while a null mActions or a null action name throws
        // NullPointerException.
        for(ToolAction action : mActions)
        {
            if(action.getName().equals(toolActionName))
                return action;
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public String getDescription()
    {
        return mDescription;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getInputFormats()
    {
        // Returns the list passed to the constructor, with no copy made.
        return mInputFormats;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getOutputFormats()
    {
        return mOutputFormats;
    }

    /** {@inheritDoc} */
    @Override
    public String getLaunchCommandMac()
    {
        return mLaunchCommandMac;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getMimeType()
    {
        return mMimeType;
    }

    /** {@inheritDoc} */
    @Override
    public String getPackageName()
    {
        return mPackageName;
    }

    /** {@inheritDoc} */
    @Override
    public String getReleaseDate()
    {
        return mReleaseDate;
    }

    /** {@inheritDoc} */
    @Override
    public String getSymbol()
    {
        return mSymbol;
    }

    /** {@inheritDoc} */
    @Override
    public String getVendorName()
    {
        return mVendorName;
    }

    /** {@inheritDoc} */
    @Override
    public String getVersion()
    {
        return mVersion;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCallbackEnabled()
    {
        return mCallbackEnabled;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDigitalSignatureCapable()
    {
        return mDigitalSignatureCapable;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDownloadRequired()
    {
        return mDownloadRequired;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEmbedApplication()
    {
        return mEmbedApplication;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMarkupCapable()
    {
        return mMarkupCapable;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isViewCapable()
    {
        return mViewCapable;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isVviRequired()
    {
        return mVviRequired;
    }
}
