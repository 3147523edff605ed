// Stand-in for livefront Bridge (com.d.a) under the name ActivityTracker; b_2 holds the code.
package com.d.a;

public class ActivityTracker extends b_2 {
}
