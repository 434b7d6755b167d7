/*
 * Holder for a parser's output object, left untyped so each parser chooses the type.
 */
package com.lecloud.common.base.net.json;

/**
 * 解析器的结果
 */
public class ResultJson {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
