/*
 * Server reply whose payload is one PageResult object in the photo field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.entity.PageResult;

public class PhotoResponse extends BaseResponse {

    public PageResult photo;
}
