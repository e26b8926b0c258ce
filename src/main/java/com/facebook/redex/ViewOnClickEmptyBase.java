package com.facebook.redex;

// The empty base class of the host's click dispatchers.
public class ViewOnClickEmptyBase {
}
