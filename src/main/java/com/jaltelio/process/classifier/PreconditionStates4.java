package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before state 5: 3 or 4.
 */
class PreconditionStates4 extends ArrayList<Integer> {
	PreconditionStates4(PreconditionMap preconditionMap) {
		super();
		this.add(3);
		this.add(4);
	}
}
