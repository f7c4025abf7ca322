package com.welrarex.model.improvement;

public class ImproveAppraisalModel {
}
