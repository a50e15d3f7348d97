package com.example.examda.module.newQuesBank.newActivity;
public class NQ07_MockExamActivity extends com.example.examda.activity.BaseActivity {}
