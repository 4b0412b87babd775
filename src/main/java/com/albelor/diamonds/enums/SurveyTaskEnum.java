/*
 * Nine survey and task source constants, grouped by SURVEY_ and TASK_ prefixes.
 */
package com.albelor.diamonds.enums;

public enum SurveyTaskEnum {
    SURVEY_BITLABS,
    SURVEY_TH,
    SURVEY_CPX,
    TASK_FYBER,
    TASK_AYET,
    TASK_PUB_SCALE,
    TASK_MAKE_MONEY,
    TASK_PREDICT_WIN,
    TASK_WORLD_CUP_QUIZ
}
