// Stand-in for the endpoint specification of the Crittercism agent 6.x (com.crittercism.internal;
// served by no public registry).
package com.crittercism.internal;

public final class b_2 {
}
