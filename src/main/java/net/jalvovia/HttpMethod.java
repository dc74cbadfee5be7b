/*
 * HTTP verbs that HttpRequest sends; each constant's name becomes the request method string.
 */
package net.jalvovia;

/**
 * Supported HttpMethods
 *
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
