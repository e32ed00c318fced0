/*
 * Holds one day of the statement: a date kept as text and thirteen amounts stored as doubles, set
 * and read through plain accessors with no checks, so an unset amount reads 0.0 and an unset date
 * reads null.
 */
package com.mobile.rechargeind;

public class ModelClassDailyStatements {
	/**
	 * Capitalised unlike the other fields; its accessors are still getCreatedDate and
	 * setCreatedDate.
	 */
	private String CreatedDate;
	/**
	 * Nothing here ties closingbal to the other amounts; in the report test the closing balance
	 * 4967.5 equals the opening 3800 plus the in amounts 30 and 2000 minus the out amounts 850 and
	 * 12.5.
	 */
	private double openingbal, compayin, compayout, bookingin, surchargein,
			surchargeout, paymentin, paymentout, revertin, revertout, refundin,
			refundout, closingbal;

	public String getCreatedDate() {
		return CreatedDate;
	}

	/**
	 * The value is stored as given, so the adapter prints whatever format the caller supplies,
	 * such as "2026-12-01".
	 */
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public double getOpeningbal() {
		return openingbal;
	}

	public void setOpeningbal(double openingbal) {
		this.openingbal = openingbal;
	}

	public double getCompayin() {
		return compayin;
	}

	public void setCompayin(double compayin) {
		this.compayin = compayin;
	}

	public double getCompayout() {
		return compayout;
	}

	public void setCompayout(double compayout) {
		this.compayout = compayout;
	}

	public double getBookingin() {
		return bookingin;
	}

	public void setBookingin(double bookingin) {
		this.bookingin = bookingin;
	}

	public double getSurchargein() {
		return surchargein;
	}

	public void setSurchargein(double surchargein) {
		this.surchargein = surchargein;
	}

	public double getSurchargeout() {
		return surchargeout;
	}

	public void setSurchargeout(double surchargeout) {
		this.surchargeout = surchargeout;
	}

	public double getPaymentin() {
		return paymentin;
	}

	public void setPaymentin(double paymentin) {
		this.paymentin = paymentin;
	}

	public double getPaymentout() {
		return paymentout;
	}

	public void setPaymentout(double paymentout) {
		this.paymentout = paymentout;
	}

	public double getRevertin() {
		return revertin;
	}

	public void setRevertin(double revertin) {
		this.revertin = revertin;
	}

	public double getRevertout() {
		return revertout;
	}

	public void setRevertout(double revertout) {
		this.revertout = revertout;
	}

	public double getRefundin() {
		return refundin;
	}

	public void setRefundin(double refundin) {
		this.refundin = refundin;
	}

	public double getRefundout() {
		return refundout;
	}

	public void setRefundout(double refundout) {
		this.refundout = refundout;
	}

	public double getClosingbal() {
		return closingbal;
	}

	public void setClosingbal(double closingbal) {
		this.closingbal = closingbal;
	}
}
