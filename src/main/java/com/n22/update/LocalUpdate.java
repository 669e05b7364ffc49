/*
 * Declares an empty public class in the update package, with no members.
 */
package com.n22.update;

public class LocalUpdate {

}
