/*
 * Runs after a rule save succeeds: it sets result code 101 on SensorRuleActivity and finishes it.
 */
package com.tech.mangotab;

class FinishRuleRunnable implements Runnable {
	final RuleSaveCallback parent;

	FinishRuleRunnable(RuleSaveCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.setResult(101);
		parent.activity.finish();
	}
}
