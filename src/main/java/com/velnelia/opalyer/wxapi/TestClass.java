/*
 * An empty public class that declares no fields or methods.
 */
package com.velnelia.opalyer.wxapi;

public class TestClass {}
