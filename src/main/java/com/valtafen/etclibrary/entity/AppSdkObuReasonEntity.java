/*
 * Holds the reason lines as a list, which is null rather than empty when the reply omits it.
 */
package com.valtafen.etclibrary.entity;

import java.util.List;

/**
 * Description :                    OBU 限制使用的原因，每条一句
 */
public class AppSdkObuReasonEntity {

    private List<String> message;

    public List<String> getMessage() {
        return message;
    }
}
