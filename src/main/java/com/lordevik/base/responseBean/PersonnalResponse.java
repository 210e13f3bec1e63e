/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.lordevik.base.responseBean;

public class PersonnalResponse {
}
