/*
 * Play info for one definition: rate type, definition name, dispatch address and storage path.
 * Only the definition has a setter, so only it can change after the object is built.
 */
package com.lecloud.common.entity;

/**
 * GPC 返回的 play_url：码率类型、清晰度名、Base64 的调度地址、存储路径
 */
public class Video {
    private String vtype;
    private String definition;
    private String main_url;
    private String storePath;

    public String getVtype() {
        return vtype;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getMain_url() {
        return main_url;
    }

    public String getStorePath() {
        return storePath;
    }
}
