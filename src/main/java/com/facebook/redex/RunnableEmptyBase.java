package com.facebook.redex;

// The empty base class of the host's runnable dispatchers.
public class RunnableEmptyBase {
}
