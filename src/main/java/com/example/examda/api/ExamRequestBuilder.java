package com.example.examda.api;

/**
 * 新题库请求: builds the request messages of the new question bank screens and binds their
 * parsers. Its methods come with the screens that call them.
 */
public class ExamRequestBuilder extends BaseApi {
}
