// Stand-in for Google billing: the web order of a purchase (this project builds none).
package com.talnora.googlepay.bean;

/**
 * Web order data; empty, since no caller fills one.
 */
public class WebOrderBean {
}
