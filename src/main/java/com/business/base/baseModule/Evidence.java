package com.business.base.baseModule;

/**
 * An evidence slot of a model (predefineModel.evidences[] or roles[].evidences[]). number says how
 * many files the slot takes: "1" exactly one, "+" one or more, "?" optional, "*" any. Parsed by
 * fastjson, so it keeps setters.
 */
public class Evidence {

    String type;//证据类型 PZ/LY/LX/SPJDQZ/DHLY/YDLY/YYQZ/ZGYY
    String name;//证据名称
    String purpose;//证明目的
    String number;
    /**
     * Who takes part in a remote video (SPJDQZ); empty means COMPANY.
     */
    String coagent;
    /**
     * Null when the model gives no tool settings.
     */
    ToolConfig toolConfig;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCoagent() {
        return coagent;
    }

    public void setCoagent(String coagent) {
        this.coagent = coagent;
    }

    public ToolConfig getToolConfig() {
        return toolConfig;
    }

    public void setToolConfig(ToolConfig toolConfig) {
        this.toolConfig = toolConfig;
    }
}
