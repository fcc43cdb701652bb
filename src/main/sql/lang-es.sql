UPDATE parametros SET simbmoney = '$';
UPDATE itenscaixa SET nome = CASE id WHEN 1 THEN 'Efectivo' WHEN 2 THEN 'Tarjeta Débito' WHEN 3 THEN 'Tarjeta Crédito' WHEN 4 THEN 'Pix' ELSE 'Otros' END;
UPDATE grupos SET nome = 'General';
