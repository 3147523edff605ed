// Stand-in for RangeSeekBar's OnRangeChangedListener under its written name a_2.
package com.jaygoo.widget;

public interface a_2 extends OnRangeChangedListener {
}
