// Stand-in for the Badges launcher library (BadgesNotSupportedException): thrown when the launcher has no badges.
package com.github.arturogutierrez;

public class BadgesNotSupportedException extends Exception {
}
