// Stand-in for the Firebase Realtime Database: a read error.
package com.google.firebase.database;

public class DatabaseError {
}
