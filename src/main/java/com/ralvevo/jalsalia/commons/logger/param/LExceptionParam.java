/*
 * Fields for one exception log record that callers assign directly; all of them start null.
 * _interface has its prefix because interface is a Java reserved word and cannot name a field.
 */
package com.ralvevo.jalsalia.commons.logger.param;

public class LExceptionParam extends LBaseParam {
      public String userid;
      public String vipruid; 									// vipruid
      public String event_time;                                 //发生时间
      public String exception_type;                             //异常类型缩写
      public String _interface;
      public String user_group;
      public String stack_trace;                                 //详细描述
}
