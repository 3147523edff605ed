// Stand-in for BadgeView's Badge (q.rorbin.badgeview) under its written name e.a.a.a_2.
package e.a.a;

public interface a_2 {

    /** setBadgeGravity */
    a_2 b(int gravity);

    /** setGravityOffset */
    a_2 a(float offsetX, float offsetY, boolean isDpValue);

    /** setBadgeNumber: 0 hides the badge */
    a_2 a(int number);
}
