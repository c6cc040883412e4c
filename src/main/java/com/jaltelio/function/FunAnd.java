/*
 * Describes one function in a rule: its id, name and parameter strings, and whether it holds.
 */
package com.jaltelio.function;

import java.util.ArrayList;

public class FunAnd {

  public ArrayList<String> funcParams
          = new ArrayList<String>();//函数参数

  public int funcId;//函数id

  public String funName;//函数名

  public boolean funcEstab;//函数整体是否成立,初始值为true


  public FunAnd(){
      // A function counts as holding until something sets the flag to false.
      funcEstab = true;
      funcParams.clear();
  }
}
