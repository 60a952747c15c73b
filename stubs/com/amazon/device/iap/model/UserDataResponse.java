/* Stand-in for Amazon's user data answer. */
package com.amazon.device.iap.model;

public class UserDataResponse {
}
