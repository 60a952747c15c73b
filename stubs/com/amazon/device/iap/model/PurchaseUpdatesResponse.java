/* Stand-in for Amazon's answer to a purchase-updates request: the receipts of paid items. */
package com.amazon.device.iap.model;

import java.util.List;

public class PurchaseUpdatesResponse {
	public enum RequestStatus {
		SUCCESSFUL, FAILED, NOT_SUPPORTED
	}

	private final List<Receipt> receipts;

	public PurchaseUpdatesResponse(List<Receipt> receipts) {
		this.receipts = receipts;
	}

	public RequestStatus getRequestStatus() {
		return RequestStatus.SUCCESSFUL;
	}

	public List<Receipt> getReceipts() {
		return receipts;
	}

	public boolean hasMore() {
		return false;
	}
}
