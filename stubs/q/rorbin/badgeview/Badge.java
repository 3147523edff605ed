// Stand-in for BadgeView's Badge (q.rorbin.badgeview).
package q.rorbin.badgeview;

public interface Badge {

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** 0 hides the badge */
    Badge setBadgeNumber(int number);
}
