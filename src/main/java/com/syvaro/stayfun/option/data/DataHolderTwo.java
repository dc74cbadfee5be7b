/*
 * Empty final class with no fields or methods; it holds no data.
 */
package com.syvaro.stayfun.option.data;

public final class DataHolderTwo {}
