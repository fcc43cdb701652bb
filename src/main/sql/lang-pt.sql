UPDATE parametros SET simbmoney = 'R$';
UPDATE itenscaixa SET nome = CASE id WHEN 1 THEN 'Dinheiro' WHEN 2 THEN 'Cartão Débito' WHEN 3 THEN 'Cartão Crédito' WHEN 4 THEN 'Pix' ELSE 'Outros' END;
UPDATE grupos SET nome = 'Geral';
