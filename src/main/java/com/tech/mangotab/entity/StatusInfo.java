package com.tech.mangotab.entity;

/**
 * StatusResponse 的内容；寄送表单的选项（AccountInfo）是一种 StatusInfo。
 */
public class StatusInfo {
}
