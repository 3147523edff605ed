// Stand-in for Skeleton (com.b.a) under the name SkeletonScreenBuilder; d_2 holds the code.
package com.b.a;

public class SkeletonScreenBuilder extends d_2 {
}
