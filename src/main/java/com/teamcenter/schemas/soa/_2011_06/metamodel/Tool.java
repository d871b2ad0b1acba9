package com.teamcenter.schemas.soa._2011_06.metamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Tool")
public class Tool {

    @XmlAttribute protected String displayableName;
    @XmlAttribute protected String uid;
    @XmlAttribute protected String actionName;
    @XmlAttribute protected String commandLine;
    @XmlAttribute protected String envExternal;
    @XmlAttribute protected String logFile;
    @XmlAttribute protected String saveAsFile;
    @XmlAttribute protected String toolType;
    @XmlAttribute protected String oneFilePerType;
    @XmlAttribute protected boolean toolsEnabled;
    @XmlAttribute protected boolean toolsReadonly;
    @XmlAttribute protected boolean windowUserSpecified;
    @XmlAttribute protected boolean windowHiddenTypeSpecified;
    @XmlAttribute protected boolean windowHiddenSymbolic;
    @XmlAttribute protected boolean toolsDropOperation;
    @XmlAttribute protected boolean windowHiddenTool;
    @XmlElement protected List<String> content;
    @XmlElement protected List<String> internalContent;

    public String getDisplayableName() { return displayableName; }
    public void setDisplayableName(String value) { this.displayableName = value; }
    public String getUid() { return uid; }
    public void setUid(String value) { this.uid = value; }
    public String getActionName() { return actionName; }
    public void setActionName(String value) { this.actionName = value; }
    public String getCommandLine() { return commandLine; }
    public void setCommandLine(String value) { this.commandLine = value; }
    public String getEnvExternal() { return envExternal; }
    public void setEnvExternal(String value) { this.envExternal = value; }
    public String getLogFile() { return logFile; }
    public void setLogFile(String value) { this.logFile = value; }
    public String getSaveAsFile() { return saveAsFile; }
    public void setSaveAsFile(String value) { this.saveAsFile = value; }
    public String getToolType() { return toolType; }
    public void setToolType(String value) { this.toolType = value; }
    public String getOneFilePerType() { return oneFilePerType; }
    public void setOneFilePerType(String value) { this.oneFilePerType = value; }
    public boolean isToolsEnabled() { return toolsEnabled; }
    public void setToolsEnabled(boolean value) { this.toolsEnabled = value; }
    public boolean isToolsReadonly() { return toolsReadonly; }
    public void setToolsReadonly(boolean value) { this.toolsReadonly = value; }
    public boolean isWindowUserSpecified() { return windowUserSpecified; }
    public void setWindowUserSpecified(boolean value) { this.windowUserSpecified = value; }
    public boolean isWindowHiddenTypeSpecified() { return windowHiddenTypeSpecified; }
    public void setWindowHiddenTypeSpecified(boolean value) { this.windowHiddenTypeSpecified = value; }
    public boolean isWindowHiddenSymbolic() { return windowHiddenSymbolic; }
    public void setWindowHiddenSymbolic(boolean value) { this.windowHiddenSymbolic = value; }
    public boolean isToolsDropOperation() { return toolsDropOperation; }
    public void setToolsDropOperation(boolean value) { this.toolsDropOperation = value; }
    public boolean isWindowHiddenTool() { return windowHiddenTool; }
    public void setWindowHiddenTool(boolean value) { this.windowHiddenTool = value; }
    public List<String> getContent() { if (content == null) { content = new ArrayList<>(); } return this.content; }
    public List<String> getInternalContent() { if (internalContent == null) { internalContent = new ArrayList<>(); } return this.internalContent; }
}
