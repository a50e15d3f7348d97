package com.example.examda.api;

/**
 * 资讯与地区请求: builds the request messages of the news and area screens and binds their
 * parsers. Its methods come with the screens that call them.
 */
public class ApiCallback extends BaseApi {
}
