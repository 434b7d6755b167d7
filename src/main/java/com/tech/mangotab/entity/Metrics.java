/*
 * Mutable holder for a retry count, a long timestamp and a size, each zero until its setter is
 * called.
 */
package com.tech.mangotab.entity;

public class Metrics {

	private int retries;
	
	private long timestamp;
	
	private int size;
	
    public void setRetries(int retries) {
		this.retries = retries;
	}
    
    public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
    
	
	public long getTimestamp() {
		return timestamp;
	}
	
	   public int getSize() {
			return size;
		}
	   
	public void setSize(int size) {
		this.size = size;
	}
	
}
