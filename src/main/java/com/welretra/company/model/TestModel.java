/*
 * Empty subclass of BaseModel with no fields or behaviour of its own.
 */
package com.welretra.company.model;

import library.commonModel.BaseModel;

public class TestModel  extends BaseModel {
}
