package com.edu.samajkihalchal;

/**
 * Advert detail, opened from the top advert: the news detail of the item that it hands on.
 */
public class newsad extends newssingle {
}
