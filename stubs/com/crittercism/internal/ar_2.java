// Stand-in for the request target of the Crittercism agent 6.x (com.crittercism.internal; served
// by no public registry).
package com.crittercism.internal;

public final class ar_2 {
}
