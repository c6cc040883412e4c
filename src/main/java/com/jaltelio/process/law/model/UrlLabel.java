package com.jaltelio.process.law.model;

/**
 * A label that carries a URL; PaladinInfo keeps lists of them by name.
 */
public class UrlLabel {
}
