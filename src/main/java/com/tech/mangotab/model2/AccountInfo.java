package com.tech.mangotab.model2;

/**
 * 主机运行状态的另一个名字，见 ConfigInfo。
 */
public class AccountInfo extends ConfigInfo {
}
