/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.valvanex.ccwan.domain;

public class BannerBean {
}
