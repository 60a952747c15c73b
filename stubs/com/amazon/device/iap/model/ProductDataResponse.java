/* Stand-in for Amazon's product data answer. */
package com.amazon.device.iap.model;

public class ProductDataResponse {
}
