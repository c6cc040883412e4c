/*
 * Collects, in order, the FunAnd functions that make up one sub-rule.
 */
package com.jaltelio.function;

import java.util.ArrayList;

public class FunOr {
  /*
    存放一个子规则中的所有的函数事件
  */

  public ArrayList<FunAnd> funcAndVec
          = new ArrayList<FunAnd>();


  public FunOr(){
    funcAndVec.clear();
  }

}
