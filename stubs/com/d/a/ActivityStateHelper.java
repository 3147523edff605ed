// Stand-in for livefront Bridge (com.d.a) under the name ActivityStateHelper; b_2 holds the code.
package com.d.a;

public class ActivityStateHelper extends b_2 {
}
