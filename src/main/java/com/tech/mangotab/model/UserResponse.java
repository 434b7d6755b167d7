/*
 * Server reply whose payload is one BindingResult object in the user field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.model2.BindingResult;

public class UserResponse extends BaseResponse {

    public BindingResult user;
}
