/*
 * Stand-in for the ad network's game promo, one kind of promo item.
 */
package app.ads;

public class GamePromo {
}
