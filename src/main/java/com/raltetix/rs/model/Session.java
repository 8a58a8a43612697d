package com.raltetix.rs.model;

/**
 * A support session.
 */
public final class Session {
}
