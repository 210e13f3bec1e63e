package com.lordevik.waveSide;

/**
 * A row of the staff index list. PersonnelManagementFragment keeps an (unused) list of these; the
 * rows it shows are Personnel.
 */
public class Contact {
}
