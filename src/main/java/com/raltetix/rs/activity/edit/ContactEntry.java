/*
 * Simple holder that pairs a contact's display name with its phone number string.
 */
package com.raltetix.rs.activity.edit;

final class ContactEntry {
  String number;
  String name;
  
  /**
   * The constructor takes the name first and the number second, the opposite of the field order.
   */
  ContactEntry (String name, String number) {
    this.number = number;
    this.name = name;
  }
}
