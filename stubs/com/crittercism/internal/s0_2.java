// Stand-in for the network monitoring configuration of the Crittercism agent 6.x
// (com.crittercism.internal; served by no public registry).
package com.crittercism.internal;

public final class s0_2 {
}
