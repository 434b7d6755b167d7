/*
 * Server reply whose payload is one ChapterInfo in the account field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.entity.ChapterInfo;

public class AccountResponse extends BaseResponse {

    public ChapterInfo account;
}
